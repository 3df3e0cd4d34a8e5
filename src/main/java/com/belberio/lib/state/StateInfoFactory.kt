/*
 * Supplies InfoFactory instances: one shared default created lazily, plus builders for the empty,
 * business-error and network-error modes (3, 2 and 1). Each builder wraps a TargetInfoFactory that
 * uses the given prompt, icon and extra only when the bundle's mode matches, and otherwise defers
 * to the default.
 */
package com.belberio.lib.state

/**
 * 默认的信息创建器
 */
private val sDefaultInfoFactory: InfoFactory by lazy { DefaultInfoFactory() }

/**
 * 获取默认的信息创建器
 */
internal fun getDefaultFactory(): InfoFactory {
    return sDefaultInfoFactory
}

/**
 * 创建一个空状态的信息工厂
 */
fun createEmptyFactory(
    prompt: String,
    icon: Int = 0,
    extra: Map<String, String>? = null
): InfoFactory {
    // Example: a bundle with mode 1 given to an empty factory does not match 3, so it gets the
    // default info carrying the bundle's own message.
    return TargetInfoFactory(
        target = 3,
        maker = { bundle ->
            StateInfo(
                status = 3,
                bizCode = bundle.getBizCode(),
                prompt = prompt,
                icon = icon,
                extra = extra
            )
        }
    )
}

/**
 * 创建一个业务错误的信息工厂
 */
fun bizError(
    prompt: String,
    icon: Int,
    extra: Map<String, String>?
): InfoFactory {
    return TargetInfoFactory(
        target = 2,
        maker = { bundle ->
            StateInfo(
                status = 2,
                bizCode = bundle.getBizCode(),
                prompt = prompt,
                icon = icon,
                extra = extra
            )
        }
    )
}

/**
 * 创建一个网络错误的信息工厂
 */
fun netError(
    prompt: String,
    icon: Int,
    extra: Map<String, String>?
): InfoFactory {
    return TargetInfoFactory(
        target = 1,
        maker = { bundle ->
            StateInfo(
                status = 1,
                bizCode = bundle.getBizCode(),
                prompt = prompt,
                icon = icon,
                extra = extra
            )
        }
    )
}
