/*
 * Presenter over a WelfareDetailsView, holding the ProfileRepository that callbacks such as
 * PointsSyncCallback save the user through.
 */
package app.presenter

import app.base.ui.BasePresenter
import app.repository.ProfileRepository
import app.view.WelfareDetailsView

class ClaimPresenter : BasePresenter<WelfareDetailsView>() {

    val model = ProfileRepository()

}
