/*
 * Runs one of many unrelated no-argument computations chosen by kind, casting target to the type
 * that branch needs, so a mismatched kind and target fails with ClassCastException only when
 * invoke runs. Most branches are getters, system-service lookups or forwards to static helpers,
 * and kinds 9 and 12 build serial descriptors. Kind 28 and the else branch do database work
 * through a manager and then call g3.i_2.b with its b, c and e fields.
 */
package app.background

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import androidx.work.impl.WorkDatabase_Impl
import com.cylenia.watch.MainActivity
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.adplayer.WebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource
import com.unity3d.ads.core.data.datasource.AndroidGoogleAppIdDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.domain.adquality.AndroidInitializeAdQuality
import com.unity3d.ads.core.domain.capability.AndroidGatherQuickCapabilities
import com.unity3d.services.ads.offerwall.OfferwallEvent
import java.util.concurrent.Executor
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.StructureKind
import v5.M5_2

/**
 * Grouped deferred computations: [kind] selects which one runs against [target].
 */
class ResultSupplier(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Kinds 0 through 28 are matched one by one; every other value, negatives included, falls
        // to the else branch, which expects a g3.s_2.
        return when (kind) {
            0 -> (target as LazyHolder).provider.get()
            1 -> {
                val plugin = target as B7.a_2
                // plugin.c is used when non-null, otherwise plugin.b as a Context; a package name
                // of x.y yields x.y.flutter.share_provider.
                val activity = plugin.c as Activity?
                (activity ?: plugin.b as Context).packageName + ".flutter.share_provider"
            }
            2 -> (target as D7.z_2).a.getSystemService("camera") as CameraManager
            3 -> (target as F.o0_2).d.get()
            4 -> target
            5 -> (target as () -> Handler).invoke()
            6 -> (target as G.f_2).invoke() as Executor
            7 -> {
                val owner = target as I2.g_2
                // A fresh I2.b_2 made from owner and 0 is handed to the owner's lifecycle, and the
                // branch yields Unit rather than a value.
                owner.lifecycle.a(I2.b_2(owner, 0))
                Unit
            }
            // Maps each O.b_2 constant to an index from 0 to 4; with no else, this when compiles
            // only because it names every O.b_2 value, so a new value needs a new arm.
            8 -> when ((target as M.b_2).a()) {
                O.b_2.DYNAMIC_RANGE -> 0
                O.b_2.FPS_RANGE -> 1
                O.b_2.VIDEO_STABILIZATION -> 2
                O.b_2.IMAGE_FORMAT -> 3
                O.b_2.RECORDING_QUALITY -> 4
            }
            9 -> {
                val serializer = target as PolymorphicSerializer<*>
                // Named kotlinx.serialization.Polymorphic with OPEN kind and no type parameters;
                // BuilderLambda kind 12 receives the serializer, and X8.b_2 pairs the result with
                // its baseClass.
                val descriptor = M5_2.b(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    emptyArray<X8.g_2>(),
                    BuilderLambda(serializer, 12)
                )
                X8.b_2(descriptor, serializer.baseClass)
            }
            // Only element 0 of the list is read, so an empty list throws
            // IndexOutOfBoundsException.
            10 -> ((target as ArrayList<*>)[0] as F8.p_2).c()
            11 -> {
                val descriptor = target as X8.h_2
                Z8.b0_2.e(descriptor, descriptor.k_2)
            }
            // As in kind 9, but describing kotlin.Unit as an OBJECT with BuilderLambda kind 14.
            12 -> M5_2.b("kotlin.Unit", StructureKind.OBJECT, emptyArray<X8.g_2>(), BuilderLambda(target as Z8.Z_2, 14))
            13 -> a7.j_2(target as MainActivity)
            14 -> androidx.lifecycle.U_2.f(target as androidx.lifecycle.f0_2)
            // Kinds 15 through 26 hand target, cast to the type each helper takes, to a static
            // function of the named class and return its result.
            15 -> AndroidFullscreenWebViewAdPlayer.a(target as AndroidFullscreenWebViewAdPlayer)
            16 -> WebViewAdPlayer.f(target as OfferwallEvent)
            17 -> AndroidAdQualityVersionDataSource.a(target as NoClassDefFoundError)
            18 -> AndroidAdQualityVersionDataSource.b(target as ClassNotFoundException)
            19 -> AndroidAdQualityVersionDataSource.d(target as NoSuchMethodError)
            20 -> AndroidAdQualityVersionDataSource.c(target as AndroidAdQualityVersionDataSource)
            21 -> AndroidGoogleAppIdDataSource.a(target as AndroidGoogleAppIdDataSource)
            22 -> UniversalRequestDataStoreProvider.a(target as UniversalRequestDataStoreProvider)
            23 -> AndroidDiagnosticEventRepository.b(target as AndroidDiagnosticEventRepository)
            24 -> AndroidMediationRepository.a(target as AndroidMediationRepository)
            25 -> AndroidInitializeAdQuality.a(target as Throwable)
            26 -> AndroidGatherQuickCapabilities.a(target as AndroidGatherQuickCapabilities)
            27 -> e.r_2(target as e.t_2)
            28 -> {
                val continuation = target as g3.o_2
                val manager = continuation.a
                val ids = HashSet<String>()
                ids.addAll(continuation.d)
                val prerequisites = g3.o_2.a(continuation)
                // A cycle exists when one of the continuation's ids is also among its prerequisites.
                var hasCycle = false
                val iterator = ids.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        ids.removeAll(continuation.d)
                        break
                    }
                    // For example, ids {A, B} against prerequisites {B} throw below, while
                    // prerequisites {C} let the loop finish.
                    if (prerequisites.contains(iterator.next())) {
                        hasCycle = true
                        break
                    }
                }
                if (hasCycle) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }
                val database = manager.c
                val configuration = manager.b
                // p3.g_2.c and p3.b_2.a run in one transaction; setTransactionSuccessful is
                // reached only when both return, and endTransaction runs in finally either way.
                database.beginTransaction()
                val needsScheduling = try {
                    p3.g_2.c(database, configuration, continuation)
                    val scheduled = p3.b_2.a(continuation)
                    database.setTransactionSuccessful()
                    scheduled
                } finally {
                    database.endTransaction()
                }
                // Scheduling happens after the transaction has ended and only when p3.b_2.a
                // returned true.
                if (needsScheduling) {
                    g3.i_2.b(configuration, manager.c, manager.e)
                }
                Unit
            }
            else -> {
                val manager = target as g3.s_2
                val database = manager.c
                val context = manager.a
                // On API level 34 and above, j3.a_2.b(context) has cancelAll called on it before
                // the job scheduler is queried.
                if (Build.VERSION.SDK_INT >= 34) {
                    j3.a_2.b(context).cancelAll()
                }
                // The cast is nullable, so a missing service reaches j3.f_2.e as null; a null or
                // empty result skips the loop.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = j3.f_2.e(context, jobScheduler)
                if (jobs != null && !jobs.isEmpty()) {
                    for (index in 0 until jobs.size) {
                        j3.f_2.a(jobScheduler, (jobs[index] as JobInfo).id)
                    }
                }
                val workSpecDao = database.workSpecDao() as A.h_2
                val roomDatabase = workSpecDao.a as WorkDatabase_Impl
                // Room's check throws before any statement is acquired if the thread is inside a
                // suspending transaction.
                roomDatabase.assertNotSuspendingTransaction()
                val statement = workSpecDao.l as o3.i_2
                // The compiled statement from statement.a() is given back through statement.i in
                // the outer finally, even when beginTransaction or j throws.
                val compiledStatement = statement.a()
                try {
                    roomDatabase.beginTransaction()
                    try {
                        compiledStatement.j()
                        roomDatabase.setTransactionSuccessful()
                    } finally {
                        roomDatabase.endTransaction()
                    }
                } finally {
                    statement.i(compiledStatement)
                }
                // Runs the same g3.i_2.b call as kind 28, but unconditionally.
                g3.i_2.b(manager.b, database, manager.e)
                Unit
            }
        }
    }
}
