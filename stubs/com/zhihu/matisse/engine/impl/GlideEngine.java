// Stand-in for the picker fork's Glide image engine (see com.zhihu.matisse.Matisse): the stand-in
// picker shows no thumbnails, so the engine only marks the choice.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
