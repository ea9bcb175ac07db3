package jp.seltabex.Clear;

/**
 * Link between RankingActivity and RepActivity; every member the chain uses stands in RepActivity.
 */
public class CARewardActivity extends RepActivity {
}
