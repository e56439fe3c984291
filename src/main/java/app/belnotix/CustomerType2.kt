/*
 * Four customer categories, each with a text label and an integer code from 1 to 4.
 */
package app.belnotix

enum class CustomerType2(private val label:String,val code: Int) {
	RealIranian("حقیقی - ایرانی", 1),
	LegalIranian("حقوقی - ایرانی", 2),
	RealForeign("حقیقی - اتباع خارجی", 3),
	LegalForeign("حقوقی - اتباع خارجی", 4)
}
