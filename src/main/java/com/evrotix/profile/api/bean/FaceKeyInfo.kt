/*
 * Models one person's face record: identity, integer status flags, staff-upload tips, customer
 * type and validity end time. The boolean getters turn the integer codes into true only for
 * specific values. The display methods use houseIdentity when it is non-empty and otherwise fall
 * back to HouseTypeMapper's label for custType.
 */
package com.evrotix.profile.api.bean

import java.io.Serializable

import app.parking.model.HouseTypeMapper

class FaceKeyInfo : Serializable {
    private var customerId: String? = null
    private var customerName: String? = null
    private var houseIdentity: String? = null
    /**
     * Integer flag. isImageUploaded reports true only for 1, so null, 0 or any other code reads as
     * not uploaded.
     */
    private var imageUploaded: Int? = null
    private var imageFileId: String? = null
    /**
     * isPersonTypeTwo reports true only when this equals 2. Any other value, including null, gives
     * false.
     */
    private var personType: Int? = null
    private var personId: String? = null
    /**
     * This field shares its name with the isStaffUpload() function, which Kotlin allows. The
     * function returns true only for the value 1.
     */
    private var isStaffUpload: Int? = null
    // 提示
    private var staffUploadTips: String? = null
    // 客户身份
    private var custType: Int? = null
    // 有效结束时间
    private var validEndTime: String? = null

    /** The member's phone and the face-photo question the screens show (server fields). */
    var phone: String? = null
    /**
     * Unlike the private fields, these three public vars are left out of equals, hashCode and
     * toString. Two records that differ only in phone or the question fields therefore compare
     * equal.
     */
    var showQuestion: Boolean? = null
    var questionTips: String? = null

    /**
     * 获取客户身份
     *
     * @return 客户身份
     */
    fun getCustType(): Int? {
        return custType
    }

    fun getCustomerId(): String? {
        return customerId
    }

    fun getCustomerName(): String? {
        return customerName
    }

    // 原始值，可能为 null。
    // 展示层请用 [getDisplayHouseIdentity] 拿 fallback 后的文案。
    fun getHouseIdentity(): String? {
        return houseIdentity
    }

    /**
     * 展示用身份：有 houseIdentity 直接用；否则按 custType 取文案。
     */
    fun getDisplayHouseIdentity(): String? {
        // The field is read once, so the emptiness check and the returned value come from the same
        // read.
        val raw = houseIdentity
        // An empty string counts as missing. For example, houseIdentity "" with custType 1 returns
        // typeToLabel(1).
        if (!raw.isNullOrEmpty()) return raw
        // The result is whatever HouseTypeMapper gives for custType, and custType may be null
        // here.
        return HouseTypeMapper.typeToLabel(custType)
    }

    fun getImageFileId(): String? {
        return imageFileId
    }

    /**
     * This builds "name·identity" with the same fallback as getDisplayHouseIdentity. For example,
     * name "Tom" and identity "A" give "Tom·A". The string template never yields null, and it
     * prints a null part as the text "null".
     */
    fun getNameWithIdentity(): String? {
        return if (!houseIdentity.isNullOrEmpty()) {
            "$customerName·$houseIdentity"
        } else {
            "$customerName·${HouseTypeMapper.typeToLabel(custType)}"
        }
    }

    fun getPersonId(): String? {
        return personId
    }

    fun getPersonType(): Int? {
        return personType
    }

    fun isStaffUpload(): Boolean {
        // Only 1 counts as a staff upload.
        return isStaffUpload == 1
    }

    fun getStaffUploadTips(): String? {
        return staffUploadTips
    }

    /**
     * 获取有效结束时间
     * @return 有效结束时间
     */
    fun getValidEndTime(): String? {
        return validEndTime
    }

    fun isPersonTypeTwo(): Boolean {
        return personType == 2
    }

    fun isImageUploaded(): Boolean {
        // Only 1 counts as uploaded.
        return imageUploaded == 1
    }

    /**
     * Compares all eleven private fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaceKeyInfo) return false
        if (customerId != other.customerId) return false
        if (customerName != other.customerName) return false
        if (houseIdentity != other.houseIdentity) return false
        if (imageUploaded != other.imageUploaded) return false
        if (imageFileId != other.imageFileId) return false
        if (personType != other.personType) return false
        if (personId != other.personId) return false
        if (isStaffUpload != other.isStaffUpload) return false
        if (staffUploadTips != other.staffUploadTips) return false
        if (custType != other.custType) return false
        if (validEndTime != other.validEndTime) return false
        return true
    }

    /**
     * Folds the same eleven fields with multiplier 31 and uses 0 for nulls, so objects that are
     * equal under equals hash the same. A record with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = customerId?.hashCode() ?: 0
        result = 31 * result + (customerName?.hashCode() ?: 0)
        result = 31 * result + (houseIdentity?.hashCode() ?: 0)
        result = 31 * result + (imageUploaded?.hashCode() ?: 0)
        result = 31 * result + (imageFileId?.hashCode() ?: 0)
        result = 31 * result + (personType?.hashCode() ?: 0)
        result = 31 * result + (personId?.hashCode() ?: 0)
        result = 31 * result + (isStaffUpload?.hashCode() ?: 0)
        result = 31 * result + (staffUploadTips?.hashCode() ?: 0)
        result = 31 * result + (custType?.hashCode() ?: 0)
        result = 31 * result + (validEndTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FaceKeyInfo(customerId=$customerId, customerName=$customerName, houseIdentity=$houseIdentity, imageUploaded=$imageUploaded, imageFileId=$imageFileId, personType=$personType, personId=$personId, isStaffUpload=$isStaffUpload, staffUploadTips=$staffUploadTips, custType=$custType, validEndTime=$validEndTime)"
    }

}
