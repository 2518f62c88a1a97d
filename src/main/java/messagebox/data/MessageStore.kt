package messagebox.data

import android.content.Context
import app.util.AppHelper
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB

/**
 * The stored user's messages, read from the options database; refresh re-reads them after a
 * change.
 */
object MessageStore {
    @JvmField
    val instance: MessageStore = this

    private var messages: ArrayList<MessageRecord>? = null

    fun getMessages(context: Context): List<MessageRecord> {
        return messages ?: refresh(context)
    }

    fun refresh(context: Context): List<MessageRecord> {
        val list = ArrayList(Q71OptionsDB.getInstance(context).firstDao.getByYhm(AppHelper.getStoredYhm(context)))
        messages = list
        return list
    }
}
