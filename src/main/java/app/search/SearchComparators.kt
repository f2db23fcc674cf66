package app.search

import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassStudioModel

/** Orders studios by name, ignoring case. */
class StudioNameComparator : Comparator<XpassStudioModel> {
    override fun compare(a: XpassStudioModel, b: XpassStudioModel) = a.name.compareTo(b.name, ignoreCase = true)
}

/** Orders classes by name, ignoring case. */
class ClassNameComparator : Comparator<XpassClassModel> {
    override fun compare(a: XpassClassModel, b: XpassClassModel) = a.title.compareTo(b.title, ignoreCase = true)
}
