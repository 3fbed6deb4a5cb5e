package app.decode

/** The Android resource an [ImageSource] was opened from, with its density. */
data class ResourceMetadata(val authority: String, val resId: Int, val density: Int)
