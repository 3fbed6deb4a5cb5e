package app.request

/** EXACT gives an image of the asked size; INEXACT keeps the image's own proportions. */
enum class Precision { EXACT, INEXACT }
