package app.decode

/** Where fetched data came from. */
enum class DataSource {
    DISK
}
