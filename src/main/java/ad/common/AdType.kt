/*
 * Makes ad.model's AdType usable from ad.common under the same name.
 */
package ad.common

typealias AdType = ad.model.AdType
