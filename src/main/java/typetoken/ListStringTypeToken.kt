package typetoken

import com.google.gson.reflect.TypeToken

/** Gson type of the JSON string lists of app.data.Converters.toListSafe. */
class ListStringTypeToken : TypeToken<List<String>>()
