/*
 * Copies five launch extras into an UploadFaceKeyActivity, reading the intent directly, so no
 * bundle check is needed.
 */
package com.evrotix.profile.face

import com.alibaba.android.arouter.facade.template.ISyringe
import com.belberio.lib.common.service.bean.HouseInfo
import com.evrotix.profile.api.bean.FaceKeyInfo

/**
 * Fills UploadFaceKeyActivity's route extras by the names its @Autowired fields give; a missing
 * extra keeps the field's value.
 */
class `UploadFaceKeyActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as UploadFaceKeyActivity
        val intent = substitute.intent
        // The key isNoPhoneFamily lands in noPhoneFamily. The boolean getters return the current
        // field value when the key is missing.
        substitute.noPhoneFamily = intent.getBooleanExtra("isNoPhoneFamily", substitute.noPhoneFamily)
        substitute.isCamera = intent.getBooleanExtra("isCamera", substitute.isCamera)
        // A missing serializable or parcelable extra gives null, and the elvis keeps the field's
        // value.
        substitute.faceKeyInfo = intent.getSerializableExtra("faceKeyInfo") as FaceKeyInfo? ?: substitute.faceKeyInfo
        substitute.houseInfo = intent.getSerializableExtra("houseInfo") as HouseInfo? ?: substitute.houseInfo
        substitute.localMedia = intent.getParcelableExtra("localMedia") ?: substitute.localMedia
    }
}
