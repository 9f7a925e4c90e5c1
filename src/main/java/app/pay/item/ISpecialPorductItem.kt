/*
 * Declares an empty marker type that SpecialProductItemModel and SpecialProductItemModelV2 both
 * implement.
 */
package app.pay.item

interface ISpecialPorductItem
