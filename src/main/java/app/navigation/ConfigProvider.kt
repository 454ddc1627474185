/*
 * Implements many callback and factory interfaces in one class, with the variant number picking
 * the behaviour of get(), create() and toString(); the other members act the same for every
 * variant. get() reads a typed value from one of several holders in the measurement package.
 * create() builds Firebase components, selectModule() chooses between local and remote module
 * versions, and getInstance() returns a Cipher. A companion holds a volatile shared instance and a
 * helper that builds navigation back stack entries.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.zzqb
import com.google.android.gms.internal.measurement.zzqd
import com.google.android.gms.internal.measurement.zzqh
import com.google.android.gms.internal.measurement.zzqj
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpd
import com.google.android.gms.internal.measurement.zzpf
import com.google.android.gms.internal.measurement.zzpi
import com.google.android.gms.internal.measurement.zzpk
import com.google.android.gms.internal.measurement.zzrl
import com.google.android.gms.internal.measurement.zzrn
import com.google.android.gms.internal.measurement.zzpu
import com.google.android.gms.internal.measurement.zzpw
import com.google.android.gms.internal.measurement.zzrw
import com.google.android.gms.internal.measurement.zzry
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentContainer
import errors.ErrorListener
import events.EventListener
import factory.ComponentInstance
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavViewModelStoreProvider
import androidx.navigation.NavDestination
import phone.PhoneItemAction
import registration.Registrar
import results.Event
import routing.NavigationHolder
import sdk.SdkAction
import com.google.mlkit.common.sdkinternal.ExecutorSelector
import com.google.mlkit.common.sdkinternal.MlKitThreadPool
import java.io.Serializable
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.TreeMap
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

// One shared implementation; the variant selects which behaviour is used.
class ConfigProvider(@JvmField val variant: Int) : VersionPolicy, SdkAction, ErrorListener, NavigationHolder,
    ComponentFactory<Any>, PhoneItemAction, EventListener {

    /**
     * Ignores the view. Variant 7 matches no branch, so get(), create() and toString() take their
     * default paths.
     */
    constructor(view: RecyclerView) : this(7)

    companion object {
        // Volatile, so a value written on one thread is seen by other threads without extra
        // locking.
        @JvmField
        @Volatile
        var instance: ConfigProvider? = null

        // Each call gets a fresh random UUID as its id and no saved state, so two entries for the
        // same destination stay distinct.
        @JvmStatic
        fun createBackStackEntry(
            context: Context,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            navControllerViewModel: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            return NavBackStackEntry.create(
                context,
                destination,
                arguments,
                hostLifecycleState,
                navControllerViewModel,
                savedState = null,
                id = UUID.randomUUID().toString()
            )
        }

    }

    /**
     * Only checks the type: a null or non-Event value makes the cast throw, and an Event is
     * otherwise ignored.
     */
    override fun accept(value: Any?) {
        value as Event
    }

    override fun run() {}

    /**
     * Each branch first calls get() on one holder, then reads a value and casts it; a stored value
     * of another type throws ClassCastException. Variants 15, 21 and 22 may return null, and every
     * unlisted variant uses the else branch.
     */
    override fun get(): Any? = when (variant) {
        11 -> {
            zzrl.zza.get()
            zzrn.zzj.zza() as Boolean
        }
        12 -> {
            zzpu.zza.get()
            zzpw.zza.zza() as Boolean
        }
        // For variants 13 and 20, toInt() keeps only the low 32 bits of the Long, so 4294967297L
        // becomes 1.
        13 -> {
            zzow.zza.get()
            (zzoy.zzas.zza() as Long).toInt()
        }
        14 -> {
            zzpi.zza.get()
            zzpk.zza.zza() as Boolean
        }
        15 -> {
            zzow.zza.get()
            zzoy.zzba.zza() as String?
        }
        16 -> {
            zzow.zza.get()
            zzoy.zzan.zza() as Long
        }
        17 -> {
            zzow.zza.get()
            zzoy.zzaz.zza() as Long
        }
        18 -> {
            zzow.zza.get()
            zzoy.zzk.zza() as Long
        }
        19 -> {
            zzpd.zza.get()
            zzpf.zza.zza() as Boolean
        }
        20 -> {
            zzow.zza.get()
            (zzoy.zzo.zza() as Long).toInt()
        }
        21 -> {
            zzow.zza.get()
            zzoy.zzae.zza() as String?
        }
        22 -> {
            zzow.zza.get()
            zzoy.zzj.zza() as String?
        }
        23 -> {
            zzqb.zza.get()
            zzqd.zza.zza() as Boolean
        }
        24 -> {
            zzpd.zza.get()
            zzpf.zzd.zza() as Boolean
        }
        25 -> {
            zzrw.zza.get()
            zzry.zzd.zza() as Boolean
        }
        else -> {
            zzqh.zza.get()
            zzqj.zza.zza() as Boolean
        }
    }

    override fun selectModule(context: Context, moduleId: String, versions: IVersions): SelectionResult {
        val result = SelectionResult()
        result.localVersion = versions.zza(context, moduleId)
        val remoteVersion = versions.zzb(context, moduleId, true)
        result.remoteVersion = remoteVersion
        // Example: local 3 and remote 3 gives -1, since ties keep the local copy; local 2 and
        // remote 5 gives 1. The zero check comes first, or 0 and 0 would pick local.
        val localVersion = result.localVersion
        // 0: neither version exists, -1: use the local one, 1: use the remote one
        result.selection = if (localVersion == 0 && remoteVersion == 0) {
            0
        } else if (localVersion >= remoteVersion) {
            -1
        } else {
            1
        }
        return result
    }

    /**
     * A null provider lets Cipher search the installed providers; otherwise only the given one is
     * used. Unknown algorithms or paddings throw the declared exceptions.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any =
        if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)

    /**
     * Returns a new empty TreeMap on each call, using natural ordering, so keys must be mutually
     * Comparable.
     */
    override fun construct(): Any = TreeMap<Any, Any>()

    /**
     * Variant 28 requires a Registrar from the container, throwing if the cast fails, and returns
     * ComponentInstance(0). All other variants wrap the MlKitThreadPool provider in an
     * ExecutorSelector.
     */
    override fun create(container: ComponentContainer): Any = when (variant) {
        28 -> {
            container.get(Registrar::class.java) as Registrar
            ComponentInstance(0)
        }
        else -> ExecutorSelector(container.getProvider(MlKitThreadPool::class.java))
    }

    override fun onEvent(code: Int, payload: Serializable?) {}

    /**
     * Variant 4 returns a fixed metadata text; the others use Object's default class-and-hash
     * form.
     */
    override fun toString(): String = when (variant) {
        4 -> "Metadata{mIsReversedHorizontal=false, mIsReversedVertical=false, mLocation=null}"
        else -> super.toString()
    }
}
