package app.ads

/** Marks an adapter whose SDK needs no initialization before it loads. */
interface NoInitAdapter
