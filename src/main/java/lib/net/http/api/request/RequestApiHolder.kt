package lib.net.http.api.request

import app.net.request.CustomHttpRequesterImpl
import java.io.File

/** The app's file-upload request (multipart POST on the app's HTTP client, which signs it). */
class RequestApiHolder private constructor() {

    class UploadRequest internal constructor() {
        /** Uploads the files (each sent with its media type as part name) and returns the answer's body. */
        fun upload(
            url: String, formData: MutableMap<String, String>?, files: Array<File>, mediaTypes: Array<String>,
            headers: MutableMap<String, String>?
        ): String = CustomHttpRequesterImpl().uploadFiles(url, formData, files, mediaTypes, headers)
    }

    private val request = UploadRequest()

    fun getRequest(): UploadRequest = request

    companion object {
        private val INSTANCE = RequestApiHolder()

        @JvmStatic
        fun getInstance(): RequestApiHolder = INSTANCE
    }
}
