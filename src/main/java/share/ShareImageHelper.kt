package share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import app.util.toContentUri
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import performance.PerformanceStatsDto
import java.io.File

/**
 * Builds the picture that a member shares of a session's stats: the member's name, the class,
 * studio and time drawn on a square card, saved as a PNG in the app's cache. Emits the file's
 * content uri on the main thread.
 */
object ShareImageHelper {

    private const val SIZE = 1080

    fun build(context: Context, stats: PerformanceStatsDto, userName: String?): Single<Uri> = Single.fromCallable {
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 64f }
        listOfNotNull(userName, stats.className, stats.studio, stats.time).forEachIndexed { i, line ->
            canvas.drawText(line, 80f, 200f + i * 120f, paint)
        }
        val file = File(context.cacheDir, "session_stats.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.toContentUri(context)
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
