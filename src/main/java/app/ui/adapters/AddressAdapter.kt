/*
 * Binds each shipping address to one row of the address item layout, copying name, phone and
 * address into three text views.
 */
package app.ui.adapters

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldeza.main.dao.ShippingAddress
import com.weldeza.whapps.R

class AddressAdapter(addresses: MutableList<ShippingAddress>) :
    BaseQuickAdapter<ShippingAddress, BaseViewHolder>(
        R.layout.layout_address_item,
        addresses
    ) {

    /**
     * Called per bound row; all three fields are overwritten, so a recycled row shows nothing left
     * from an earlier address.
     */
    override fun convert(holder: BaseViewHolder, item: ShippingAddress) {
        val nameTextView = holder.getView<TextView>(R.id.tvName)
        val phoneTextView = holder.getView<TextView>(R.id.tvPhone)
        val addressTextView = holder.getView<TextView>(R.id.tvAddress)

        nameTextView.text = item.name
        phoneTextView.text = item.phone
        addressTextView.text = item.address
    }
}
