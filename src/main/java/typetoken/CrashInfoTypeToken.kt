package typetoken

import com.google.gson.reflect.TypeToken

/** Gson type of the crash info JSON of app.data.Converters.toCalreTorInfo. */
class CrashInfoTypeToken : TypeToken<com.miridex.sfarasdk.CalreTorInfo>()
