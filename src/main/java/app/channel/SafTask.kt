/*
 * Serves one request against the service's `saf` state, chosen by `action`: 0 lists files under a
 * granted tree, 1 reads a byte range of a document, 2 probes a media file's tracks, and any other
 * value reports whether a tree grant exists. Actions 0, 1 and 2 check grants before touching the
 * content resolver, 1 and 2 through requireTreeGrant. Resolver failures are rethrown as
 * SafException carrying the platform message or a short fallback. Action 1 shares the
 * `saf.handles` cache of open descriptors and channels across calls, guarding every lookup, insert
 * and eviction by synchronizing on that map.
 */
package app.channel

import android.media.MediaExtractor
import android.net.Uri
import android.provider.DocumentsContract
import com.cylenia.watch.PhoneServerService
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.ByteBuffer
import kotlin.math.max
import media.MediaCodecNames
import io.flutter.plugin.common.MethodCall

/** Runs one SAF request for [service]; [action] selects listing, chunk read, media probe or grant check. */
class SafTask(
  val service: PhoneServerService,
  val params: MethodCall,
  val action: Int,
) : () -> Any? {
  override fun invoke(): Any? = when (action) {
    0 -> {
      val saf = service.saf
      val tree = params.argument<String>("tree")!!
      val treeUri = Uri.parse(tree)
      if (!saf.hasGrant(tree)) {
        throw SafException("no grant for $tree")
      }
      val entries = ArrayList<Map<String, Any?>>()
      val projection = arrayOf("document_id", "_display_name", "mime_type", "_size", "last_modified")
      // Depth-first walk: (document id, relative path, depth); hidden entries are skipped.
      val stack = ArrayDeque<Triple<String, String, Int>>()
      stack.addLast(Triple(DocumentsContract.getTreeDocumentId(treeUri), "", 0))
      // The 20000 cap is checked only before each directory is queried, so entries added from one
      // directory's cursor can push the list past it.
      while (stack.isNotEmpty() && entries.size < 20000) {
        // Taking from the end makes the deque a stack, so the deepest pending directory is listed
        // next.
        val (docId, relPath, depth) = stack.removeLast()
        val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, docId)
        val cursor = try {
          saf.context.contentResolver.query(childrenUri, projection, null, null, null)
        } catch (e: SecurityException) {
          throw SafException(e.message ?: "security")
        } catch (e: IllegalArgumentException) {
          throw SafException(e.message ?: "gone")
        }
        // A null cursor skips that directory without failing the whole listing.
        if (cursor == null) continue
        cursor.use { c ->
          while (c.moveToNext()) {
            val id = c.getString(0) ?: continue
            val name = c.getString(1) ?: continue
            val mime = c.getString(2)
            // This runs before the directory test, so hidden directories are neither listed nor
            // descended into.
            if (name.startsWith(".")) continue
            val rel = if (relPath.isEmpty()) name else "$relPath/$name"
            if (mime == "vnd.android.document/directory") {
              // The root has depth 0, so directories down to depth 8 are queried; files inside a
              // depth-8 directory are still listed, but its subdirectories are dropped.
              if (depth < 8) {
                stack.addLast(Triple(id, rel, depth + 1))
              }
              continue
            }
            entries.add(
              mapOf(
                "uri" to DocumentsContract.buildDocumentUriUsingTree(treeUri, id).toString(),
                "name" to name,
                "rel" to rel,
                "size" to if (c.isNull(3)) 0L else c.getLong(3),
                "mtime" to if (c.isNull(4)) 0L else c.getLong(4),
                "mime" to mime,
              )
            )
          }
        }
      }
      entries
    }
    1 -> {
      val saf = service.saf
      val uri = params.argument<String>("uri")!!
      requireTreeGrant(uri)
      var offset = (params.argument<Number>("offset") ?: 0).toLong()
      // Length is clamped to 0..1048576; for example, 5000000 becomes 1048576 and -3 becomes 0.
      val length = (params.argument<Number>("length") ?: 0).toInt().coerceIn(0, 1048576)
      val buffer = ByteBuffer.allocate(length)
      // Open channels are cached per uri so consecutive chunk reads reuse them.
      val channel = synchronized(saf.handles) {
        val cached = saf.handles[uri]
        if (cached != null) {
          cached.channel
        } else {
          val descriptor = try {
            saf.context.contentResolver.openFileDescriptor(Uri.parse(uri), "r")
          } catch (e: FileNotFoundException) {
            throw SafException(e.message ?: "not found")
          } catch (e: SecurityException) {
            throw SafException(e.message ?: "security")
          } catch (e: IllegalArgumentException) {
            throw SafException(e.message ?: "gone")
          }
          if (descriptor == null) {
            throw SafException("no descriptor")
          }
          val opened = FileInputStream(descriptor.fileDescriptor).channel
          saf.handles[uri] = OpenFile(descriptor, opened)
          opened
        }
      }
      // Positional reads leave the shared channel's own position untouched, so other readers of
      // the cached channel are unaffected; the loop repeats until the buffer is full or a read
      // returns 0 or -1.
      while (true) {
        val read = try {
          // The capacity check runs before the first read, so a zero length returns an empty array
          // without reading.
          if (!buffer.hasRemaining()) break
          channel.read(buffer, offset)
        } catch (e: Exception) {
          synchronized(saf.handles) {
            val stale = saf.handles.remove(uri)
            if (stale != null) {
              try {
                stale.channel.close()
              } catch (ignored: Exception) {
              }
              try {
                stale.descriptor.close()
              } catch (ignored: Exception) {
              }
            }
          }
          throw SafException(e.message ?: "read failed")
        }
        if (read <= 0) break
        offset += read
      }
      // A full buffer returns its backing array; a short read is trimmed, e.g. length 1000 with
      // 400 bytes left returns 400 bytes.
      if (buffer.position() == length) {
        buffer.array()
      } else {
        buffer.array().copyOf(buffer.position())
      }
    }
    2 -> {
      val saf = service.saf
      val uri = params.argument<String>("uri")!!
      requireTreeGrant(uri)
      // Unlike action 1, this descriptor is opened per call and never cached.
      val descriptor = try {
        saf.context.contentResolver.openFileDescriptor(Uri.parse(uri), "r")
      } catch (e: FileNotFoundException) {
        throw SafException(e.message ?: "not found")
      } catch (e: SecurityException) {
        throw SafException(e.message ?: "security")
      }
      if (descriptor == null) {
        throw SafException("no descriptor")
      }
      val extractor = MediaExtractor()
      try {
        try {
          extractor.setDataSource(descriptor.fileDescriptor)
          val audios = ArrayList<Map<String, Any?>>()
          var durationUs = 0L
          var width = 0
          var height = 0
          var bitrate = 0
          var videoCodec: String? = null
          for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            val mime = format.getString("mime") ?: continue
            if (format.containsKey("durationUs")) {
              // The reported duration is the longest declared track duration.
              durationUs = max(durationUs, format.getLong("durationUs"))
            }
            // Only the first video track is described.
            if (mime.startsWith("video/") && videoCodec == null) {
              videoCodec = MediaCodecNames.fromMime(mime)
              if (format.containsKey("width")) {
                width = format.getInteger("width")
              }
              if (format.containsKey("height")) {
                height = format.getInteger("height")
              }
              if (format.containsKey("bitrate")) {
                bitrate = format.getInteger("bitrate")
              }
              continue
            }
            if (!mime.startsWith("audio/")) continue
            var lang = if (format.containsKey("language")) format.getString("language") else null
            // The undetermined language code "und" is reported as null.
            if (lang == "und") {
              lang = null
            }
            audios.add(
              mapOf(
                "codec" to MediaCodecNames.fromMime(mime),
                "lang" to lang,
                "channels" to if (format.containsKey("channel-count")) format.getInteger("channel-count") else null,
                "title" to null,
              )
            )
          }
          val statSize = descriptor.statSize
          // Microseconds become seconds as a Double.
          val duration = durationUs / 1E6
          // Without a declared bitrate, estimate it from file size and duration.
          if (bitrate <= 0) {
            // For example, 10000000 bytes over 80 seconds gives 10000000 * 8 / 80 = 1000000 bits
            // per second.
            bitrate = if (duration > 0.0 && statSize > 0L) (statSize * 8 / duration).toInt() else 0
          }
          mapOf(
            "duration" to duration,
            "width" to width,
            "height" to height,
            "video_codec" to videoCodec,
            "bitrate" to bitrate,
            "audios" to audios,
          )
        } catch (e: Exception) {
          // A failure while probing yields a zero-duration result with no audio tracks instead of
          // an error; the finally block still runs.
          mapOf("duration" to 0.0, "audios" to emptyList<Any?>())
        }
      } finally {
        // The extractor and descriptor are released on every path, including the fallback result.
        extractor.release()
        try {
          descriptor.close()
        } catch (ignored: Exception) {
        }
      }
    }
    else -> service.saf.hasGrant(params.argument<String>("tree")!!)
  }

  /** Accepts only document uris that lie under a tree the service holds a grant for. */
  private fun requireTreeGrant(uri: String) {
    // The document uri's authority and tree document id are rebuilt into a tree uri and matched
    // against grants as a string, so only documents reached through a granted tree pass.
    val parsed = Uri.parse(uri)
    val granted = try {
      DocumentsContract.isTreeUri(parsed) &&
        service.saf.hasGrant(
          DocumentsContract.buildTreeDocumentUri(
            parsed.authority,
            DocumentsContract.getTreeDocumentId(parsed),
          ).toString()
        )
    } catch (e: IllegalArgumentException) {
      // A uri the parser rejects counts as not granted and fails with the same SafException.
      false
    }
    if (!granted) {
      throw SafException("no grant for $uri")
    }
  }
}
