package app.request

/** How an image meets the asked size: inside it (FIT) or covering it (FILL). */
enum class Scale { FIT, FILL }
