/*
 * Gson model for a class or session. The serialised keys differ from the property names, for
 * example id is written as "classId". Renaming a property leaves the JSON unchanged, while editing
 * an annotation changes it.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ClassParams(
    @SerializedName("classId")
    val id: String?,
    @SerializedName("classTitle")
    val title: String?,
    @SerializedName("classCategoryName")
    val categoryName: String?,
    @SerializedName("classCategoryId")
    val categoryId: String?,
    @SerializedName("classDuration")
    val duration: Int,
    @SerializedName("classCapacity")
    val capacity: Int,
    @SerializedName("clubreadyClassName")
    val clubreadyClassType: String?,
    @SerializedName("clubreadyClassId")
    val clubreadyClassTypeId: String?,
    @SerializedName("classDate")
    val classDate: String,
    @SerializedName("classTime")
    val classTime: String,
    @SerializedName("classSubtitle")
    val subtitle: String?,
    @SerializedName("isSession")
    val isSession: Boolean = false
)
