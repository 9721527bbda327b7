package com.inmobi.media

class I1(private val loader: K1) : Function0<Unit> {
    override fun invoke() {
        // K1.a returns the loader's log tag.
        loader.j?.a(K1.a(loader), "loadWithRetry success")
        K1.b(loader)
    }
}
