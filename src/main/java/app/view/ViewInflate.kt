package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

/**
 * 扩展函数，通过View对象的context的LayoutInflater对布局文件进行解析，
 * 返回一个View对象
 */
public fun ViewGroup.inflate(@LayoutRes layoutResId: Int): View =
    LayoutInflater.from(context).inflate(layoutResId, this, false)
