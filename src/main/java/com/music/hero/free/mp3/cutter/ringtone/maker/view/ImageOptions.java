package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * Each wrapper casts the inherited result to ImageOptions so calls can chain. The casts hold only
 * while the parent returns this same object type.
 */
public final class ImageOptions extends RequestOptions implements Cloneable
{
	@Override
	public final RequestOptions a(int resourceId)
	{
		return placeholder(resourceId);
	}

	@Override
	public final RequestOptions a(RequestOptions options)
	{
		return applyRequestOptions(options);
	}

	public final ImageOptions applyRequestOptions(RequestOptions options)
	{
		return (ImageOptions) super.a(options);
	}

	public final ImageOptions placeholder(int resourceId)
	{
		return (ImageOptions) super.a(resourceId);
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return (ImageOptions) super.a();
	}

	public final ImageOptions lockOptions()
	{
		return (ImageOptions) super.e();
	}
}
