package app.chat.cell.audio

/** A chat cell that plays video: it resumes when shown and stops when hidden. */
interface IVideoLiftcycler {
    fun resumePlay()
    fun stopPlay()
}
