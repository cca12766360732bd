/*
 * Stand-in for the ad-mediation SDK, which no registry serves: no network, no ads shown.
 */
package com.bytedance.msdk.api.reward;

/** The reward handed to onRewardVerify. */
public class RewardItem {
}
