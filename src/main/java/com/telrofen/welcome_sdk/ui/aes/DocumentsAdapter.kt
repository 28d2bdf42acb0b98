/*
 * Shows a list of numbered document rows that holds no document data, so the stored count alone
 * decides how many rows appear. The caller sets the count through updatedNumberOfDocs. Each bound
 * row shows a 1-based title and an underlined view link. Tapping the link passes that row's
 * 0-based position back to the callback.
 */
package com.telrofen.welcome_sdk.ui.aes

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.databinding.OnboardSdkAesDocsRvItemBinding

@StabilityInferred(parameters = 0)
class DocumentsAdapter(
    private var numberOfDocs: Int = 0, private val onViewDocumentClicked: (position: Int) -> Unit
) : RecyclerView.Adapter<DocumentsAdapter.ViewHolder>() {

    /**
     * Rebinds the whole list only when the count actually changes, so repeated calls with the same
     * number do nothing.
     */
    fun updatedNumberOfDocs(number: Int) {
        if (numberOfDocs != number) {
            numberOfDocs = number
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = OnboardSdkAesDocsRvItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(root, onViewDocumentClicked)
    }

    override fun getItemCount() = numberOfDocs

    @StabilityInferred(parameters = 0)
    class ViewHolder(
        private val binding: OnboardSdkAesDocsRvItemBinding,
        private val onViewDocumentClicked: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val context = binding.root.context
            // The title is 1-based, so position 0 shows as item 1.
            binding.tvContractName.text =
                context.getString(R.string.onboard_sdk_aes_documents_list_item_title, position + 1)
            val underlineSpan = SpannableString(context.getString(R.string.onboard_sdk_aes_documents_list_item_view_doc)).apply {
                // Underlines the whole string, from index 0 to its length, so it reads as a link.
                setSpan(UnderlineSpan(), 0, length, 0)
            }
            binding.tvViewDoc.text = underlineSpan
            // The listener keeps the position from bind time, so tapping the row titled 3 sends
            // position 2.
            binding.tvViewDoc.setOnClickListener { onViewDocumentClicked(position) }
        }
    }

}
