package app.loader

/** The loader that asks fetchers for data. */
interface ImageLoader
