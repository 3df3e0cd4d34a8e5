/*
 * Copies the intent's extras into a PostDetailActivity's route fields when inject is called with
 * that activity. Each string field keeps its current value when the intent has no extras or lacks
 * that key, and commentMode likewise defaults to its current value.
 */
package com.evrotix.discovery.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.model.PostInfo

class `PostDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a PostDetailActivity throws ClassCastException here.
        val substitute = target as PostDetailActivity
        substitute.postId =
            if (substitute.getIntent().getExtras() == null) substitute.postId
            else substitute.getIntent().getExtras()!!.getString("postId", substitute.postId)
        substitute.commentId =
            if (substitute.getIntent().getExtras() == null) substitute.commentId
            else substitute.getIntent().getExtras()!!.getString("commentId", substitute.commentId)
        substitute.commentMode =
            substitute.getIntent().getBooleanExtra("commentMode", substitute.commentMode)
        // Unlike the other fields, postInfo is overwritten with null when the extra is absent.
        substitute.postInfo =
            substitute.getIntent().getSerializableExtra("postInfo") as PostInfo?
        substitute.orgId =
            if (substitute.getIntent().getExtras() == null) substitute.orgId
            else substitute.getIntent().getExtras()!!.getString("orgId", substitute.orgId)
        substitute.from =
            if (substitute.getIntent().getExtras() == null) substitute.from
            else substitute.getIntent().getExtras()!!.getString("from", substitute.from)
    }
}
