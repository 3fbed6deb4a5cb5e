/*
 * Gives app.format the model's AdType under the name AdFormatType.
 */
package app.format

typealias AdFormatType = ad.model.AdType
