/*
 * Carries one fetch outcome: a decoded image source, an optional MIME type and the data's origin.
 * Equality compares all three fields. hashCode folds them together with the multiplier 31 and
 * counts a null MIME type as 0, so equal results hash alike.
 */
package app.resource

import app.decode.DataSource
import app.decode.ImageSource

internal class StreamResult(
    val source: ImageSource,
    private val mimeType: String?,
    val dataSource: DataSource
) : FetchResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamResult) return false
        return source == other.source && mimeType == other.mimeType && dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
