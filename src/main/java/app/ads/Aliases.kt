/*
 * Lets app.ads code name AdLogger as Logger as well.
 */
package app.ads

typealias Logger = AdLogger
