/*
 * Serves as the pipeline for FakeChannel and keeps no handlers. The handler add methods, remove
 * and replace by handler instance, flush and every fire method accept the call and return this
 * pipeline unchanged, and toMap returns a new empty map. Outbound operations, promise factories,
 * iteration, context queries, first, last, get, names, and remove or replace by name, type, first
 * or last all throw UnsupportedOperationException. Its only state is the owning channel, set by
 * the constructor and returned by channel().
 */
package gg.norralix.botapi.netty.channel;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundInvoker;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelProgressivePromise;
import io.netty.channel.ChannelPromise;
import io.netty.util.concurrent.EventExecutorGroup;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.net.SocketAddress;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FakeChannelPipeline implements ChannelPipeline {
    /**
     * Set once by the constructor. FakeChannel.pipeline() builds a new pipeline around the same
     * channel on every call, so many pipeline objects can share one channel.
     */
    final FakeChannel channel;

    @Override
    public ChannelFuture bind(SocketAddress localAddress) {
        // bind, connect, close, disconnect and deregister throw here just as on FakeChannel.
        // Neither object offers a path for these outbound operations.
        throw new UnsupportedOperationException("Unimplemented method 'bind'");
    }

    @Override
    public ChannelFuture bind(SocketAddress localAddress, ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'bind'");
    }

    @Override
    public ChannelFuture close() {
        throw new UnsupportedOperationException("Unimplemented method 'close'");
    }

    @Override
    public ChannelFuture close(ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'close'");
    }

    @Override
    public ChannelFuture connect(SocketAddress remoteAddress) {
        throw new UnsupportedOperationException("Unimplemented method 'connect'");
    }

    @Override
    public ChannelFuture connect(SocketAddress remoteAddress, SocketAddress localAddress) {
        throw new UnsupportedOperationException("Unimplemented method 'connect'");
    }

    @Override
    public ChannelFuture connect(SocketAddress remoteAddress, ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'connect'");
    }

    @Override
    public ChannelFuture connect(SocketAddress remoteAddress, SocketAddress localAddress, ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'connect'");
    }

    @Override
    public ChannelFuture deregister() {
        throw new UnsupportedOperationException("Unimplemented method 'deregister'");
    }

    @Override
    public ChannelFuture deregister(ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'deregister'");
    }

    @Override
    public ChannelFuture disconnect() {
        throw new UnsupportedOperationException("Unimplemented method 'disconnect'");
    }

    @Override
    public ChannelFuture disconnect(ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'disconnect'");
    }

    @Override
    public ChannelFuture newFailedFuture(Throwable cause) {
        // All future and promise factories throw, so a caller can get a promise from neither this
        // pipeline nor its channel.
        throw new UnsupportedOperationException("Unimplemented method 'newFailedFuture'");
    }

    @Override
    public ChannelProgressivePromise newProgressivePromise() {
        throw new UnsupportedOperationException("Unimplemented method 'newProgressivePromise'");
    }

    @Override
    public ChannelPromise newPromise() {
        throw new UnsupportedOperationException("Unimplemented method 'newPromise'");
    }

    @Override
    public ChannelFuture newSucceededFuture() {
        throw new UnsupportedOperationException("Unimplemented method 'newSucceededFuture'");
    }

    @Override
    public ChannelOutboundInvoker read() {
        // read throws here although FakeChannel.read returns the channel. A read request therefore
        // has to go to the channel, not the pipeline.
        throw new UnsupportedOperationException("Unimplemented method 'read'");
    }

    @Override
    public ChannelPromise voidPromise() {
        throw new UnsupportedOperationException("Unimplemented method 'voidPromise'");
    }

    @Override
    public ChannelFuture write(Object msg) {
        // write and writeAndFlush throw, because there is no handler chain to pass a message
        // along.
        throw new UnsupportedOperationException("Unimplemented method 'write'");
    }

    @Override
    public ChannelFuture write(Object msg, ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'write'");
    }

    @Override
    public ChannelFuture writeAndFlush(Object msg) {
        throw new UnsupportedOperationException("Unimplemented method 'writeAndFlush'");
    }

    @Override
    public ChannelFuture writeAndFlush(Object msg, ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'writeAndFlush'");
    }

    @Override
    public Iterator<Map.Entry<String, ChannelHandler>> iterator() {
        // iterator throws, while toMap returns an empty map. Code that lists handlers gets a
        // result only through toMap.
        throw new UnsupportedOperationException("Unimplemented method 'iterator'");
    }

    @Override
    public ChannelPipeline addAfter(String baseName, String name, ChannelHandler handler) {
        // The base name, new name, executor group and handler are all ignored, and no check on
        // missing base names or duplicate names runs, so these calls never fail. A handler added
        // here is never stored or invoked, and a later get or context lookup for it throws instead
        // of finding it.
        return this;
    }

    @Override
    public ChannelPipeline addAfter(EventExecutorGroup group, String baseName, String name, ChannelHandler handler) {
        return this;
    }

    @Override
    public ChannelPipeline addBefore(String baseName, String name, ChannelHandler handler) {
        return this;
    }

    @Override
    public ChannelPipeline addBefore(EventExecutorGroup group, String baseName, String name, ChannelHandler handler) {
        return this;
    }

    @Override
    public ChannelPipeline addFirst(ChannelHandler... handlers) {
        // The varargs forms ignore the whole array, whether it is empty, holds several handlers,
        // or contains nulls, and return this pipeline.
        return this;
    }

    @Override
    public ChannelPipeline addFirst(String name, ChannelHandler handler) {
        return this;
    }

    @Override
    public ChannelPipeline addFirst(EventExecutorGroup group, ChannelHandler... handlers) {
        return this;
    }

    @Override
    public ChannelPipeline addFirst(EventExecutorGroup group, String name, ChannelHandler handler) {
        return this;
    }

    @Override
    public ChannelPipeline addLast(ChannelHandler... handlers) {
        return this;
    }

    @Override
    public ChannelPipeline addLast(String name, ChannelHandler handler) {
        return this;
    }

    @Override
    public ChannelPipeline addLast(EventExecutorGroup group, ChannelHandler... handlers) {
        return this;
    }

    @Override
    public ChannelPipeline addLast(EventExecutorGroup group, String name, ChannelHandler handler) {
        return this;
    }

    @Override
    public Channel channel() {
        // Returns the same channel object given to the constructor, not a new one.
        return channel;
    }

    @Override
    public ChannelHandlerContext context(ChannelHandler handler) {
        // All three context lookups throw, so a handler cannot obtain its ChannelHandlerContext
        // from this pipeline.
        throw new UnsupportedOperationException("Unimplemented method 'context'");
    }

    @Override
    public ChannelHandlerContext context(String name) {
        throw new UnsupportedOperationException("Unimplemented method 'context'");
    }

    @Override
    public ChannelHandlerContext context(Class<? extends ChannelHandler> handlerType) {
        throw new UnsupportedOperationException("Unimplemented method 'context'");
    }

    @Override
    public ChannelPipeline fireChannelActive() {
        // Each fire method drops its event and returns this, which keeps Netty-style chained calls
        // working. Inbound events such as fireChannelRead or fireExceptionCaught reach no handler,
        // because none are kept.
        return this;
    }

    @Override
    public ChannelPipeline fireChannelInactive() {
        return this;
    }

    @Override
    public ChannelPipeline fireChannelRead(Object msg) {
        return this;
    }

    @Override
    public ChannelPipeline fireChannelReadComplete() {
        return this;
    }

    @Override
    public ChannelPipeline fireChannelRegistered() {
        return this;
    }

    @Override
    public ChannelPipeline fireChannelUnregistered() {
        return this;
    }

    @Override
    public ChannelPipeline fireChannelWritabilityChanged() {
        return this;
    }

    @Override
    public ChannelPipeline fireExceptionCaught(Throwable cause) {
        return this;
    }

    @Override
    public ChannelPipeline fireUserEventTriggered(Object event) {
        return this;
    }

    @Override
    public ChannelHandler first() {
        // first and last, and their context forms, throw even though the pipeline holds no
        // handlers.
        throw new UnsupportedOperationException("Unimplemented method 'first'");
    }

    @Override
    public ChannelHandlerContext firstContext() {
        throw new UnsupportedOperationException("Unimplemented method 'firstContext'");
    }

    @Override
    public ChannelPipeline flush() {
        // flush does nothing and returns this pipeline for chaining.
        return this;
    }

    @Override
    public ChannelHandler get(String name) {
        // get by name or by type throws, whether or not a handler with that name or type was
        // passed to an add method.
        throw new UnsupportedOperationException("Unimplemented method 'get'");
    }

    @Override
    public <T extends ChannelHandler> T get(Class<T> handlerType) {
        throw new UnsupportedOperationException("Unimplemented method 'get'");
    }

    @Override
    public ChannelHandler last() {
        throw new UnsupportedOperationException("Unimplemented method 'last'");
    }

    @Override
    public ChannelHandlerContext lastContext() {
        throw new UnsupportedOperationException("Unimplemented method 'lastContext'");
    }

    @Override
    public List<String> names() {
        // names throws, while toMap reports the same empty contents without throwing.
        throw new UnsupportedOperationException("Unimplemented method 'names'");
    }

    @Override
    public ChannelPipeline remove(ChannelHandler handler) {
        // Removing a handler instance accepts any handler, even one never added, and returns this.
        // Removing by name, type, first or last throws, so only this overload returns normally.
        return this;
    }

    @Override
    public ChannelHandler remove(String name) {
        throw new UnsupportedOperationException("Unimplemented method 'remove'");
    }

    @Override
    public <T extends ChannelHandler> T remove(Class<T> handlerType) {
        throw new UnsupportedOperationException("Unimplemented method 'remove'");
    }

    @Override
    public ChannelHandler removeFirst() {
        throw new UnsupportedOperationException("Unimplemented method 'removeFirst'");
    }

    @Override
    public ChannelHandler removeLast() {
        throw new UnsupportedOperationException("Unimplemented method 'removeLast'");
    }

    @Override
    public ChannelPipeline replace(ChannelHandler oldHandler, String newName, ChannelHandler newHandler) {
        // Replacing by handler instance returns this without storing newHandler. The name and type
        // overloads throw instead.
        return this;
    }

    @Override
    public ChannelHandler replace(String oldName, String newName, ChannelHandler newHandler) {
        throw new UnsupportedOperationException("Unimplemented method 'replace'");
    }

    @Override
    public <T extends ChannelHandler> T replace(Class<T> oldHandlerType, String newName,
            ChannelHandler newHandler) {
        throw new UnsupportedOperationException("Unimplemented method 'replace'");
    }

    @Override
    public Map<String, ChannelHandler> toMap() {
        // Builds a new empty fastutil map on every call. Entries put into it never reach the
        // pipeline, and the next call starts empty again.
        return new Object2ObjectOpenHashMap<>();
    }

    /**
     * Stores the channel without a null check, so channel() later returns exactly what was passed
     * in.
     */
    public FakeChannelPipeline(final FakeChannel channel) {
        this.channel = channel;
    }
}
