package typetoken

import com.google.gson.reflect.TypeToken

/** Gson type of the JSON lists of app.data.Converters.tolist. */
class ListTypeToken : TypeToken<List<Any>>()
