package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

public final class ThumbRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable
{
	/**
	 * Package-private; instances come from ThumbRequestManager.
	 */
	ThumbRequestBuilder(Glide glide, RequestManager requestManager,
			Class<TranscodeType> transcodeClass, Context context)
	{
		super(glide, requestManager, transcodeClass, context);
	}

	/**
	 * Reuses the current options if they are already ImageOptions. Otherwise it copies b into a
	 * new ImageOptions first, then stores the result back in b.
	 */
	public ThumbRequestBuilder<TranscodeType> withDefaultPlaceholder()
	{
		ImageOptions imgOptions = this.a() instanceof ImageOptions
				? (ImageOptions) this.a()
				: new ImageOptions().applyRequestOptions(this.b);
		this.b = imgOptions.placeholder(R.drawable.ic_thumb_default);
		return this;
	}

	/**
	 * Same conversion as withDefaultPlaceholder, then keeps the result of lockOptions in b.
	 */
	public ThumbRequestBuilder<TranscodeType> withLockedOptions()
	{
		ImageOptions imgOptions = this.a() instanceof ImageOptions
				? (ImageOptions) this.a()
				: new ImageOptions().applyRequestOptions(this.b);
		this.b = imgOptions.lockOptions();
		return this;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return (ThumbRequestBuilder) super.b();
	}
}
