/*
 * Background-image facet: descriptors for the image and its placement, accessors on
 * IPropertyObject.Mutable, and an ImageType enum whose constants carry a localized label and an
 * icon loaded when the enum initializes. Single drops MultipleValueException from both getters.
 */
package com.dornelix.general.core.api.property;

import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.iapi.SoftException;

import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;

import javax.swing.ImageIcon;
import javax.swing.Icon;

public interface IHasBackgroundImage extends IPropertyObject.Mutable
{
	public static final XProperty<IHasBackgroundImage, SubxImage> backgroundImage = XProperty.cFactory.create(
			IHasBackgroundImage.class, "backgroundImage", SubxImage.class);
	public static final XProperty<IHasBackgroundImage, ImageType> imageType = XProperty.cFactory.create(IHasBackgroundImage.class,
			"imageType", ImageType.class);

	SubxImage getBackgroundImage() throws MultipleValueException;

	void setBackgroundImage(SubxImage image);

	boolean canSetBackgroundImage();

	ImageType getImageType() throws MultipleValueException;

	void setImageType(ImageType imageType);

	boolean canSetImageType();

	public static enum ImageType
	{
		/**
		 * Each constant passes a message key and an icon base name; Tiled, for example, loads
		 * images/Orientation_Tiled.png.
		 */
		UpperLeft(Messages.getString("IHasBackgroundImage_ImageTypeUpperLeft"), "Orientation_TopLeft"), Centered(Messages
				.getString("ImageTypeCentered"), "Orientation_Centered"), Tiled(Messages.getString("ImageTypeTiled"), //$NON-NLS-1$ //$NON-NLS-2$
				"Orientation_Tiled"), Scaled(Messages.getString("ImageTypeStretched"), "Orientation_Stretched"); //$NON-NLS-1$ //$NON-NLS-2$

		private String nlsName;
		private Icon icon;

		ImageType(String name, final String fileName)
		{
			this.nlsName = name;

			try
			{
				// Checked exceptions from run arrive wrapped in PrivilegedActionException; the
				// catch below passes any exception to SoftException.raise, and if that returns,
				// icon stays null.
				this.icon = AccessController.doPrivileged(new PrivilegedExceptionAction<ImageIcon>()
				{
					@Override
					public ImageIcon run() throws Exception
					{
						// getClass is the anonymous action class, whose class loader resolves the
						// path.
						URL resource = getClass().getClassLoader().getResource(
								new StringBuilder("images/").append(fileName).append(".png").toString()); //$NON-NLS-1$ //$NON-NLS-2$
						return new ImageIcon(resource);

					};
				});
			}
			catch (Exception ex)
			{
				SoftException.raise(ex);
			}
		}

		/**
		 * Returns the localized label, so string conversion shows it; name() still returns the
		 * constant identifier.
		 */
		public String toString()
		{
			return nlsName;
		}

		public Icon getIcon()
		{
			return icon;
		}
	}

	public static interface Single extends IHasBackgroundImage
	{
		@Override
		SubxImage getBackgroundImage();

		@Override
		ImageType getImageType();

	}

}
