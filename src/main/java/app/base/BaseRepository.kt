/*
 * Gives each repository subclass the application object as its context.
 */
package app.base

import com.weldeza.main.CustomApplication

abstract class BaseRepository {
    val application = CustomApplication.getInstance()
}
