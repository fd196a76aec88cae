package app.background

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import androidx.work.impl.WorkDatabase_Impl
import com.cylenia.watch.MainActivity
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.adplayer.WebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource
import com.unity3d.ads.core.data.datasource.AndroidGoogleAppIdDataSource
import com.unity3d.ads.core.data.datasource.AppForegroundDurationObserver
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider
import com.unity3d.ads.core.data.repository.AccelerometerRepository
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.WebViewScreenCapture
import com.unity3d.ads.core.domain.capability.AndroidGatherQuickCapabilities
import com.unity3d.services.ads.offerwall.OfferwallEvent
import com.unity3d.services.core.di.ServiceProvider
import java.util.concurrent.Executor
import java.util.function.Consumer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BackgroundProvidersTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun supply(target: Any?, kind: Int) = ResultSupplier(target, kind).invoke()

    @Test
    fun lazyProviderGivesEachKindsValue() {
        for ((kind, type) in listOf(0 to UseCaseState::class.java, 2 to unnamed.f_2::class.java, 3 to t0.b_2::class.java, 9 to unnamed.f_2::class.java)) {
            val provider = LazyProvider(kind)
            val value = provider.invoke()
            assertTrue(type.isInstance(value))
            assertNotSame(value, provider.invoke())
        }
        assertEquals(listOf(0, 1), listOf(2, 9).map { (LazyProvider(it).invoke() as unnamed.f_2).a })
        assertEquals(33554432, LazyProvider(1).invoke())
        assertEquals(listOf(a9.E_2.b, a9.w_2.b, a9.t_2.b, a9.B_2.b, a9.g_2.b), (4..8).map { LazyProvider(it).invoke() })
        val factories = listOf(WebViewAdPlayer::class.java, AppForegroundDurationObserver::class.java, AppForegroundDurationObserver::class.java, AccelerometerRepository::class.java) +
            List(8) { HandleInvocationsFromAdViewer::class.java } + WebViewScreenCapture::class.java + List(7) { ServiceProvider::class.java }
        assertEquals(factories, (10..29).map { LazyProvider(it).invoke()!!.javaClass })
    }

    @Test
    fun resultSupplierReachesEachTarget() {
        assertEquals("held", supply(LazyHolder { "held" }, 0))
        assertEquals(context.packageName + ".flutter.share_provider", supply(B7.a_2(context), 1))
        assertTrue(supply(D7.z_2(context), 2) is CameraManager)
        assertEquals("made", supply(F.o0_2 { "made" }, 3))
        assertSame(context, supply(context, 4))
        val handler = Handler(Looper.getMainLooper())
        assertSame(handler, supply({ handler }, 5))
        val executor = Executor {}
        assertSame(executor, supply(G.f_2 { executor }, 6))
        val owner = I2.g_2()
        supply(owner, 7)
        assertSame(owner, (owner.lifecycle.observers.single() as I2.b_2).a)
        assertEquals(listOf(0, 1, 2, 3, 4), O.b_2.values().map { supply(M.b_2(it), 8) })
        val polymorphic = supply(PolymorphicSerializer(String::class), 9) as X8.b_2
        assertEquals(listOf("type", "value"), polymorphic.a.elementNames)
        assertEquals(String::class, polymorphic.b)
        assertEquals("c", supply(arrayListOf(F8.p_2("c")), 10))
        assertEquals(supply(X8.h_2("d", null, emptyArray()), 11), supply(X8.h_2("d", PolymorphicKind.OPEN, emptyArray()), 11))
        val unit = supply(Z8.Z_2(listOf("note")), 12) as X8.g_2
        assertEquals("kotlin.Unit" to listOf("note"), unit.name to unit.annotations)
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        assertSame(activity, (supply(activity, 13) as a7.j_2).a)
        val vmOwner = androidx.lifecycle.f0_2()
        assertSame(vmOwner, (supply(vmOwner, 14) as androidx.lifecycle.U_2).a)
        val held = listOf(
            15 to AndroidFullscreenWebViewAdPlayer().apply { a = 15 },
            20 to AndroidAdQualityVersionDataSource().apply { a = 20 },
            21 to AndroidGoogleAppIdDataSource().apply { a = 21 },
            22 to UniversalRequestDataStoreProvider().apply { a = 22 },
            23 to AndroidDiagnosticEventRepository().apply { a = 23 },
            24 to AndroidMediationRepository().apply { a = 24 },
            26 to AndroidGatherQuickCapabilities().apply { a = 26 })
        for ((kind, target) in held) assertEquals(kind, supply(target, kind))
        assertEquals("open", supply(OfferwallEvent("open"), 16))
        val errors = listOf(17 to NoClassDefFoundError("17"), 18 to ClassNotFoundException("18"), 19 to NoSuchMethodError("19"), 25 to Throwable("25"))
        for ((kind, error) in errors) assertEquals("$kind", supply(error, kind))
        val value = e.t_2()
        assertSame(value, (supply(value, 27) as e.r_2).a)
    }

    @Test
    fun sourceAndStateProvidersReadTheirSource() {
        val source = SourceHolder(true)
        val provider = BooleanProvider(source, 1)
        source.value = false
        assertEquals(false, (provider.invoke() as E.s_2).a)
        assertSame(source, (BooleanProvider(source, 0).invoke() as List<*>).single())
        val range = StateRange(0.5f, 4f)
        val state = range.defaultState.value as w.S_2
        assertEquals(listOf(1f, 0.5f, 4f), listOf(state.a, state.b, state.c))
        assertSame(state, (range.liveState.value as androidx.lifecycle.H_2).a)
        assertNotSame(StateFactory(range, 0).invoke(), StateFactory(range, 0).invoke())
    }

    @Test
    fun workEnqueueRefusesCyclesAndWritesInOneTransaction() {
        val database = WorkDatabase_Impl(SQLiteDatabase.create(null))
        val scheduled = ArrayList<List<String>>()
        val manager = g3.s_2(context, 10, database, listOf(Consumer { scheduled += it }))
        fun rows() = database.db.rawQuery("SELECT id FROM workspec", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet() }
        val loop = g3.o_2(manager, listOf("c"), listOf(g3.o_2(manager, listOf("c"), emptyList())))
        assertThrows(IllegalStateException::class.java) { supply(loop, 28) }
        assertTrue(rows().isEmpty())
        val next = g3.o_2(manager, listOf("b"), listOf(g3.o_2(manager, listOf("a"), emptyList())))
        supply(next, 28)
        assertEquals(setOf("a", "b"), rows())
        assertEquals(setOf("a", "b"), scheduled.single().toSet())
        supply(next, 28)
        assertEquals(1, scheduled.size)
        val jobs = context.getSystemService(JobScheduler::class.java)!!
        jobs.schedule(JobInfo.Builder(5, ComponentName(context, "app.Jobs")).setMinimumLatency(1000).build())
        supply(manager, 29)
        assertTrue(jobs.allPendingJobs.isEmpty())
        assertEquals(setOf("a", "b"), scheduled[1].toSet())
        assertTrue(!database.db.inTransaction())
        database.db.close()
    }
}
