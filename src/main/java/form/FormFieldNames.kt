package form

/** Names of repeated multipart fields. */
object FormFieldNames {
    /** "image" and 2 give "image2". */
    fun indexedName(name: String, index: Int) = "$name$index"
}
