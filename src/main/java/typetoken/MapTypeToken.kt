package typetoken

import com.google.gson.reflect.TypeToken

/** Gson type of the decrypted JSON maps of app.data.Converters.decryptMap. */
class MapTypeToken : TypeToken<HashMap<String, Any>>()
