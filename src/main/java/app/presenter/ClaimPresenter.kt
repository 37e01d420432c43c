package app.presenter

import app.base.ui.BasePresenter
import app.repository.ProfileRepository
import app.view.AddressEditView

class ClaimPresenter : BasePresenter<AddressEditView>() {

    /**
     * PointsSyncCallback uses this repository when it saves the current user.
     */
    val rewardRepository = ProfileRepository()

}
