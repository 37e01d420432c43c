/*
 * Receives reward lists from StepCounter.showMilestone; its empty body takes no action.
 */
package app.presenter

import com.weldeza.main.dao.Reward

val RewardsConsumer: (List<Reward>) -> Unit = {

}
