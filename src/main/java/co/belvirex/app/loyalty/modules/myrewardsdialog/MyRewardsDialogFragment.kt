/*
 * Lists the customer's selectable rewards and forwards a tap to the view model, then closes at
 * once. The claim runs outside this fragment's lifetime, so closing right away does not stop it.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.modules.LoyaltyFeatureImpl
import co.belvirex.app.loyalty.utils.adapters.SelectableRewardsAdapter

/**
 * Choose a reward for the cart: selecting one applies (or claims and applies) its discount code and
 * closes the dialog.
 */
class MyRewardsDialogFragment : DialogFragment() {

    private val viewModel: MyRewardsDialogViewModel by viewModels { LoyaltyFeatureImpl.viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_my_rewards, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = SelectableRewardsAdapter { item ->
            viewModel.onRewardSelected(item)
            // Closing here does not cancel the claim, since onRewardSelected launches in
            // LoyaltyCoroutineScope.
            dismiss()
        }
        view.requireViewById<RecyclerView>(R.id.rewardsRecyclerView).adapter = adapter
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.rewardItemsLiveData.observe(viewLifecycleOwner, adapter::bind)
    }
}
