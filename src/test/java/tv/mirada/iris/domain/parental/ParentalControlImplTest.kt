/*
 * Checks ParentalControlImpl's answers as the active profile changes, with a strategy per profile
 * type. Each test builds a control with parentalControl and then sets active. The fake
 * ProfileRepository reads active on every call, so a test can switch profile between checks. The
 * MiddlewareTestServer is started before each test and stopped after it, since the channel lists
 * service given to the strategies comes from AndroidIrisInterface.
 */
package tv.mirada.iris.domain.parental

import android.app.Application
import java.util.EnumMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ImageLinkByType
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ProfileRepository
import tv.mirada.iris.android.androidinterface.service.ProfileServiceStub
import tv.mirada.iris.presenters.parental.SeriesEpisodeParentalControlOverride

/**
 * What the active profile may watch, with the strategies AndroidIrisInterface gives each profile
 * type: a minor is held to its rating and never sees adult content; an adult profile only to its
 * adult switch; the global adult filter holds with no profile at all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParentalControlImplTest {

    private val server = MiddlewareTestServer(setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED))
    /**
     * Stays null until a test sets it. JUnit makes a new instance for each test, so each test
     * begins with no active profile.
     */
    private var active: Profile? = null
    /**
     * This is the only channel the control's lookup knows; any other id resolves to null.
     */
    private val adultChannel = Channel("adult-ch", "Late", 90, true, null, false, true, false, ImageLinkByType(),
        null, Channel.ChannelType.TV_CHANNEL, false, false, null, null, false, false)

    @Before
    fun setUp() = server.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = server.stop()

    /**
     * Each strategy takes the control itself, so the map is created empty, handed to the control,
     * and filled only after the control exists.
     */
    private fun parentalControl(adultFilter: Boolean): ParentalControlImpl {
        val strategies = EnumMap<Profile.Type, ParentalControlStrategy>(Profile.Type::class.java)
        val profiles = object : ProfileRepository by ProfileServiceStub() { override fun getActiveProfile() = active }
        val control = ParentalControlImpl(adultFilter, strategies, profiles, { id -> adultChannel.takeIf { it.id == id } }, 18)
        val lists = AndroidIrisInterface.getPersonalChannelListsService()
        strategies[Profile.Type.ADULT] = AdultStrategy(control)
        strategies[Profile.Type.MINOR] = MinorStrategy(control, lists, false)
        strategies[Profile.Type.HOSPITALITY] = HospitalityStrategy(control, lists)
        return control
    }

    /**
     * Only the type, the rating and the adult-content switch vary; all other arguments are fixed.
     */
    private fun profile(type: Profile.Type, rating: Int?, adultContent: Boolean) = Profile("p", null, null, "P", "", type,
        rating, null, false, false, null, true, adultContent, false, false, null, null)

    private fun rated(rating: Int) = Content().apply { parentalRating = rating }
    private val adult = Content().apply { isAdult = true }

    @Test
    fun aMinorIsHeldToItsRatingAndNeverSeesAdultContent() {
        val control = parentalControl(adultFilter = false)
        active = profile(Profile.Type.MINOR, 12, adultContent = true)

        // Rating 16 is above the profile's 12 and is blocked, while 12 equals it and passes, so
        // the limit is inclusive.
        assertEquals(BlockingStatus.RATING, control.checkAsset(rated(16)))
        assertEquals(BlockingStatus.NONE, control.checkAsset(rated(12)))
        assertEquals(BlockingStatus.RATING, control.checkRating(16))
        // This minor's adult switch is on, yet adult content and the adult channel both give
        // ADULT_DISABLED.
        assertEquals(BlockingStatus.ADULT_DISABLED, control.checkAsset(adult))
        assertEquals(BlockingStatus.ADULT_DISABLED, control.checkChannel("adult-ch"))
        // A channel carries no rating: channel 90 is not held to the profile's 12.
        assertEquals(BlockingStatus.NONE, control.checkAsset(Channel("news", "News", 90, false, null, false, true, false,
            ImageLinkByType(), null, Channel.ChannelType.TV_CHANNEL, false, false, null, null, false, false)))
    }

    @Test
    fun anAdultProfileIsHeldOnlyToItsAdultSwitch() {
        val control = parentalControl(adultFilter = false)
        active = profile(Profile.Type.ADULT, 12, adultContent = false)

        // The adult profile's rating of 12 plays no part: rated 18 passes.
        assertEquals(BlockingStatus.NONE, control.checkAsset(rated(18)))
        // With the switch off the answer is ADULT, which differs from the ADULT_DISABLED given to
        // a minor or by the global filter.
        assertEquals(BlockingStatus.ADULT, control.checkAsset(adult))
        active = profile(Profile.Type.ADULT, 12, adultContent = true)
        assertEquals(BlockingStatus.NONE, control.checkAsset(adult))
    }

    @Test
    fun theGlobalAdultFilterHoldsWithoutAProfileAndOverridesOtherBlocks() {
        // No profile is active at this point.
        val control = parentalControl(adultFilter = true)

        assertEquals(BlockingStatus.ADULT_DISABLED, control.checkAsset(adult))
        // With no profile there is no rating to hold to, so rated 18 passes.
        assertEquals(BlockingStatus.NONE, control.checkAsset(rated(18)))
        active = profile(Profile.Type.MINOR, 12, adultContent = false)
        // Rated 16 alone would give RATING for this minor. With an adult item in the same
        // checkAssets call, the answer is ADULT_DISABLED.
        assertEquals(BlockingStatus.ADULT_DISABLED, control.checkAssets(rated(16), adult))
    }

    @Test
    fun aPinUnlockOnTheInfoScreenReachesOnlyThatTitleAndItsSeries() {
        val control = parentalControl(adultFilter = false)
        active = profile(Profile.Type.MINOR, 12, adultContent = true)
        // The info screen of a film, unlocked with the PIN, checks through this override.
        val film = Content("film-1", "Film", null).apply { parentalRating = 16 }
        // The override wraps the same control and the unlocked film, so any title other than that
        // film still goes through the profile's checks.
        val unlocked = SeriesEpisodeParentalControlOverride(control, film)

        assertEquals(BlockingStatus.NONE, unlocked.checkAsset(film))
        // Another film of the same rating belongs to no series either, and stays held to 12.
        assertEquals(BlockingStatus.RATING, unlocked.checkAsset(Content("film-2", "Other", null).apply { parentalRating = 16 }))
    }
}
