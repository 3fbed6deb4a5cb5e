/*
 * Robolectric tests for choosing an ad platform by plan. They cover how AdManager answers
 * availability for each user kind and scene, how AdTypePlanCfg picks a plan by weight and then
 * keeps it, how PlanOrder and PlanPercent choose a platform, and how tags and names are parsed.
 * The callback reads the mutable buyUser field and records profile uploads, and AdSdk.init passes
 * that callback to AdManager. PrefsStore keeps one preferences object across tests, so setUp
 * clears it after init and each test starts with no stored plan tag.
 */
package ad.plan

import ad.common.AdOptions
import ad.model.AdPlatform
import ad.model.AdType
import adsdk.AdSdk
import adsdk.AdSdkCallback
import adsdk.AdSdkOptions
import android.content.SharedPreferences
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ad.common.AdPlatform as ChosenPlatform

@RunWith(RobolectricTestRunner::class)
class AdPlanTest {
    /**
     * Read on every isTargetBuyUser call, so a test can switch the user kind partway through.
     */
    private var buyUser = false
    /**
     * Records each uploadProfileSet pair in call order; one plan selection is expected to add
     * exactly one pair.
     */
    private val profile = mutableListOf<Pair<String, String>>()

    /**
     * Passed to AdSdk.init; initWiresTheModule checks that AdManager.remoteConfig is this same
     * object.
     */
    private val callback = object : AdSdkCallback {
        override fun isTargetBuyUser() = buyUser
        override fun getOldClientConfig(): String? = ""
        override fun uploadProfileSet(key: String, value: String) { profile += key to value }
    }

    /**
     * Builds a PlanOrder whose four counts follow the fixed platform list ADMOB, MAX, TOPON, MTA.
     */
    private fun order(admob: Int, max: Int, topon: Int, mta: Int, mtaFirstDayOff: Boolean = false) =
        PlanOrder(admob, max, topon, mta, mtaFirstDayOff, listOf(AdPlatform.ADMOB, AdPlatform.MAX, AdPlatform.TOPON, AdPlatform.MTA))

    @Before
    fun setUp() {
        // Runs before each test, so AdManager always holds this callback and the Robolectric
        // application.
        AdSdk.init(RuntimeEnvironment.getApplication(), AdSdkOptions(true), callback)
        // The plan store keeps the preferences of the first application it saw: start each test empty
        val field = PrefsStore::class.java.getDeclaredField("preferences").apply { isAccessible = true }
        (field.get(PrefsStore) as SharedPreferences).edit().clear().commit()
    }

    @Test
    fun initWiresTheModule() {
        assertSame(callback, AdManager.remoteConfig)
        assertSame(RuntimeEnvironment.getApplication(), AdManager.application)
        assertEquals(ChosenPlatform.NONE, AdManager.checkAdAvailability(AdType.REWARD, AdOptions(false, false)))
    }

    @Test
    fun checkAdAvailabilityFollowsTheUserKindAndScene() {
        // For a non-buy user, a REWARD request gets FALLBACK only when the second AdOptions flag
        // is set, while a BANNER gets FALLBACK with both flags off.
        assertEquals(ChosenPlatform.NONE, AdManager.checkAdAvailability(AdType.REWARD, AdOptions(true, false)))
        assertEquals(ChosenPlatform.FALLBACK, AdManager.checkAdAvailability(AdType.REWARD, AdOptions(false, true)))
        assertEquals(ChosenPlatform.FALLBACK, AdManager.checkAdAvailability(AdType.BANNER, AdOptions(false, false)))
        // The callback reads this live, so the next call is answered as for a buy user.
        buyUser = true
        // No plan config can be read with the hidden keys, so a buy user gets no platform
        assertEquals(ChosenPlatform.NONE, AdManager.checkAdAvailability(AdType.BANNER, AdOptions(false, false)))
    }

    @Test
    fun selectPlanPicksByWeightStoresTheTagAndKeepsIt() {
        val chosen = order(1, 0, 0, 0)
        // With weights 1.0 and 0.0 the weighted pick can only land on the first plan.
        val cfg = AdTypePlanCfg(listOf(PlanOrderWithWeight(chosen, 1.0), PlanOrderWithWeight(order(0, 1, 0, 0), 0.0)), null, 0.0)
        assertSame(chosen, cfg.selectPlan(AdType.NATIVE))
        assertEquals(chosen.getTag(), PrefsStore.getString(PlanKeys.planKey(AdType.NATIVE)))
        // The pick also uploads one profile pair, planPrefix(type) to the chosen tag.
        assertEquals(listOf(PlanKeys.planPrefix(AdType.NATIVE) to chosen.getTag()), profile)
        // This plan carries five times the weight, yet the tag stored by the earlier NATIVE pick
        // matches chosen, so the stored plan is returned again.
        val other = AdTypePlanCfg(listOf(PlanOrderWithWeight(order(0, 1, 0, 0), 5.0), PlanOrderWithWeight(chosen, 1.0)), null, 0.0)
        assertSame(chosen, other.selectPlan(AdType.NATIVE))
    }

    @Test
    fun selectPlanFallsToThePercentPlanAndGivesNothingWithoutWeight() {
        val percent = PlanPercent(1.0, 0.0, 0.0, 0.0, false)
        // An empty weighted list with a third argument of 1.0 falls back to the percent plan and
        // stores its tag under the SPLASH key.
        assertSame(percent, AdTypePlanCfg(emptyList(), percent, 1.0).selectPlan(AdType.SPLASH))
        assertEquals(percent.getTag(), PrefsStore.getString(PlanKeys.planKey(AdType.SPLASH)))
        // BANNER has no stored tag, and with a third argument of 0.0 there is no plan to return.
        assertNull(AdTypePlanCfg(emptyList(), percent, 0.0).selectPlan(AdType.BANNER))
    }

    @Test
    fun planOrderRotatesByItsCountAndSkipsEmptyPlatforms() {
        val plan = order(1, 2, 0, 1)
        // reset runs after each pick. With counts ADMOB 1, MAX 2, TOPON 0, MTA 1 the cycle is
        // ADMOB, MAX, MAX, MTA, and the fifth pick starts over at ADMOB. TOPON never appears
        // because its count is 0.
        val picks = (1..5).map { plan.selectPlatform(AdType.REWARD, false).also { plan.reset(AdType.REWARD) } }
        assertEquals(listOf(AdPlatform.ADMOB, AdPlatform.MAX, AdPlatform.MAX, AdPlatform.MTA, AdPlatform.ADMOB), picks)
        // The count keeps growing past the cycle length of four: five picks give 5.
        assertEquals(5, plan.currentCount(AdType.REWARD))
        // When every count is zero the order still answers MAX.
        assertEquals(AdPlatform.MAX, order(0, 0, 0, 0).selectPlatform(AdType.REWARD, false))
    }

    @Test
    fun planOrderLeavesMtaOutOnTheFirstDay() {
        // Stores the current time under the key StringCipher.decode returns, so the plans below
        // see today as the first day.
        PrefsStore.putLong(StringCipher.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
        // With mtaFirstDayOff set, MTA is passed over and the next non-zero platform, TOPON, is
        // chosen.
        assertEquals(AdPlatform.TOPON, order(0, 0, 1, 1, mtaFirstDayOff = true).selectPlatform(AdType.BANNER, false))
        assertEquals(AdPlatform.MTA, order(0, 0, 0, 1, mtaFirstDayOff = false).selectPlatform(AdType.BANNER, false))
        // When MTA is the only non-zero platform and it is switched off, the answer is MAX, as for
        // an all-zero order.
        assertEquals(AdPlatform.MAX, order(0, 0, 0, 1, mtaFirstDayOff = true).selectPlatform(AdType.BANNER, false))
    }

    @Test
    fun planPercentPicksByPercentAndHandsAPreloadPickOutOnceMore() {
        // The second PlanPercent share maps to ADMOB and the third to TOPON.
        assertEquals(AdPlatform.ADMOB, PlanPercent(0.0, 1.0, 0.0, 0.0, false).selectPlatform(AdType.INTERSTITIAL, false))
        assertEquals(AdPlatform.TOPON, PlanPercent(0.0, 0.0, 1.0, 0.0, false).selectPlatform(AdType.INTERSTITIAL, true))
        val maxOnly = PlanPercent(1.0, 0.0, 0.0, 0.0, false)
        // With preload set, the MAX-only plan answers TOPON. The next non-preload call hands that
        // same pick out once more, and only the call after it returns MAX.
        assertEquals(AdPlatform.TOPON, maxOnly.selectPlatform(AdType.INTERSTITIAL, true))
        assertEquals(AdPlatform.TOPON, maxOnly.selectPlatform(AdType.INTERSTITIAL, false))
        assertEquals(AdPlatform.MAX, maxOnly.selectPlatform(AdType.INTERSTITIAL, false))
        // An empty JSON object parses to a plan that sends everything to MAX.
        assertEquals(1.0, PlanPercent.parse(JSONObject())!!.maxPercent, 0.0)
    }

    @Test
    fun rules() {
        val separator = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
        // The tag joins each platform name with its count, separated by the string
        // StringCipher.decrypt returns.
        assertEquals("planOrder_ADMOB1${separator}MAX2", PlanOrder(1, 2, 0, 0, false, listOf(AdPlatform.ADMOB, AdPlatform.MAX)).getTag())
        // Parsing accepts leading whitespace and lowercase names.
        assertEquals(AdPlatform.TOPON, AdPlatform.parse(" topon"))
        assertNull(AdPlatform.parse("unity"))
        // Input that is not valid JSON gives null rather than an exception.
        assertNull(AdPlanCfg.parseAdPlanCfg("not json"))
    }
}
