/*
 * Lists the reward kinds; gold is the only one and is the idiom reward's default.
 */
package app.main.modules.common.reward

enum class RewardType { GOLD }
