package app.flags

import okio.Path
import okio.Buffer

import androidx.compose.ui.geometry.Size

import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions
import com.google.android.gms.dynamite.DynamiteModule

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import app.bounds.BoundsSource
import app.cards.CardCallback
import app.cards.CardState
import app.cards.InfoCardLambda
import app.components.ComponentLookup
import app.crypto.EngineFactory
import app.factory.InstanceFactory
import app.futures.ResultFuture
import app.mapping.Mapper
import app.navigation.NavigationHolder
import app.phone.CleanupAction
import app.phone.PhoneItemAction
import app.settings.FlagSupplier
import app.tasks.PendingTask
import app.tasks.TaskResults

import android.content.Context
import android.graphics.Rect

import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.B4_2
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.M3
import com.google.android.gms.internal.measurement.O3_2
import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.U3
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.e4
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.m4
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.android.gms.internal.measurement.z3_2

import okio.ByteString.Companion.encodeUtf8
import okio.Path.Companion.toPath

import java.io.File
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.ArrayList
import java.util.Collections

import javax.crypto.Mac

/**
 * kind picks the behaviour of getFlagValue and toString; every other member acts the same for all
 * kinds.
 */
class FlagProvider(
    @JvmField val kind: Int
) : IVersions, BoundsSource, CardCallback, Mapper, NavigationHolder, Shape, InstanceFactory, PhoneItemAction, EngineFactory, FlagSupplier {

    companion object {
        @JvmField
        var instance: FlagProvider? = null

        @JvmStatic
        fun parsePath(path: String, isDirectory: Boolean): Path {
            val separatorBytes = "/".encodeUtf8()
            val buffer = Buffer()
            buffer.writeUtf8(path)
            return buffer.readUtf8().toPath(isDirectory)
        }

        @JvmStatic
        fun parseFilePath(file: File): Path {
            val separator = Path.DIRECTORY_SEPARATOR
            // This always passes false, so the file is parsed as a non-directory whatever it is on
            // disk.
            return parsePath(file.toString(), false)
        }
    }

    /**
     * Kinds 11 to 26 each read one flag, and any other kind, 9 included, falls to the else branch.
     * Each branch calls get() on a holder and drops the result before reading. A cast that does
     * not match the stored type throws ClassCastException.
     */
    override fun getFlagValue(): Any? {
        when (kind) {
            11 -> {
                V2_2.Y.get()
                return X2_2.a.a() as Long
            }
            12 -> {
                t3_2.Y.get()
                return v3_2.b.a() as Boolean
            }
            13 -> {
                M3.Y.get()
                return O3_2.b.a() as Boolean
            }
            14 -> {
                h3_2.Y.get()
                return j3_2.b.a() as Boolean
            }
            15 -> {
                z3_2.Y.get()
                return B3_2.c.a() as Boolean
            }
            16 -> {
                V2_2.Y.get()
                return X2_2.b.a() as Long
            }
            17 -> {
                V2_2.Y.get()
                return X2_2.v.a() as Long
            }
            18 -> {
                V2_2.Y.get()
                return X2_2.V.a() as Long
            }
            19 -> {
                e4.Y.get()
                return g4_2.a.a() as Boolean
            }
            20 -> {
                V2_2.Y.get()
                // toInt() keeps only the low 32 bits, so a stored 4294967297 comes back as 1.
                // Kinds 21 and 25 do the same.
                return (X2_2.s.a() as Long).toInt()
            }
            21 -> {
                V2_2.Y.get()
                return (X2_2.t.a() as Long).toInt()
            }
            22 -> {
                V2_2.Y.get()
                // This is the only branch that may return null.
                return X2_2.c0.a() as String?
            }
            23 -> {
                V2_2.Y.get()
                return X2_2.c.a() as Boolean
            }
            24 -> {
                B4_2.Y.get()
                return C4_2.a.a() as Boolean
            }
            25 -> {
                V2_2.Y.get()
                return (X2_2.P.a() as Long).toInt()
            }
            26 -> {
                S3_2.Y.get()
                return U3.a.a() as Boolean
            }
            else -> {
                k4_2.Y.get()
                return m4.g.a() as Boolean
            }
        }
    }

    override fun apply(input: Any?): Any? {
        return input
    }

    override fun createOutline(size: Size, direction: LayoutDirection, density: Density): Outline {
        // direction and density are ignored; the result depends only on size, paired with 0.
        return Outline.Rectangle(androidx.compose.ui.geometry.Rect(Offset.Zero, size))
    }

    override fun zza(context: Context, name: String): Int {
        return DynamiteModule.getLocalVersion(context, name)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun createMac(algorithm: String, provider: Provider?): Any {
        // With no provider, Mac.getInstance takes the first installed provider that supports the
        // algorithm. With one, only that provider is tried. In both cases an unknown algorithm
        // throws NoSuchAlgorithmException.
        return if (provider == null) {
            Mac.getInstance(algorithm)
        } else {
            Mac.getInstance(algorithm, provider)
        }
    }

    override fun zzb(context: Context, name: String, flag: Boolean): Int {
        return DynamiteModule.zza(context, name, flag)
    }

    override fun newBounds(): Rect {
        return Rect()
    }

    override fun onUpdate(card: InfoCardLambda) {
    }

    override fun onLevelChanged(level: Int) {
    }

    override fun drawableToBitmap(): Any {
        // This returns a new empty list on every call, so callers never share one.
        return ArrayList<Any?>()
    }

    override fun startCleaner(container: ComponentLookup): Any {
        val cleaner = ReferenceCleaner()
        val action = CleanupAction(1)
        val referenceQueue = cleaner.queue
        val references = cleaner.references
        
        // The reference is put in the cleaner's own list and queue, and the worker thread below
        // gets that same queue and list.
        references.add(CleanupReference(cleaner, referenceQueue, references, action))
        
        val runnable = PendingTask(referenceQueue, 19, references)
        val thread = Thread(runnable, "MlKitCleaner")
        // A daemon thread does not keep the process alive at exit. The flag must be set before
        // start(), or Thread throws IllegalThreadStateException.
        thread.isDaemon = true
        thread.start()
        
        return cleaner
    }

    /**
     * Only kind 9 has a name; other kinds use Object.toString, the class name plus a hash.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> "RectangleShape"
            else -> super.toString()
        }
    }

    override fun onResult(state: CardState) {
    }

    override fun getDefault(): CardState? {
        return null
    }

    override fun loadItems(items: ArrayList<*>, offset: Int, count: Int): ResultFuture {
        // The arguments are ignored; the future is already complete with an immutable empty list.
        return TaskResults.immediate(Collections.emptyList<Any?>())
    }

    override fun onClosed() {
    }
}
