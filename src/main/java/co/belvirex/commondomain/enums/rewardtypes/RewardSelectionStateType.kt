/*
 * How a reward can be chosen: not at all, available, or already chosen.
 */
package co.belvirex.commondomain.enums.rewardtypes

enum class RewardSelectionStateType {
    NOT_SELECTABLE,
    SELECTABLE,
    SELECTED
}
