/*
 * Immutable value type for one bank entry: numeric id, display name, drawable resource.
 */
package app.bank

data class Bank(val bankId:Int,val bankName:String,val iconRes:Int){

    override fun toString() : String{
        return "Bank(id=$bankId, name=$bankName, icon=$iconRes)"
    }
}
