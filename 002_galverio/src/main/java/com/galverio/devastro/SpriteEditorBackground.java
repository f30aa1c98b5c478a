/*
 * Draws an optional backdrop in the sprite editor. next cycles between no backdrop and a grass
 * sprite, which render creates on first use and moves every frame.
 */
package com.galverio.devastro;

public class SpriteEditorBackground {
	
	private static SpriteEditorBackgroundType backgroundType = SpriteEditorBackgroundType.NONE;
	private static SpriteInstance backgroundGrass;
	
	public static void render() {
		
		if( backgroundGrass == null ) {
			backgroundGrass = new SpriteInstance( SpriteLoader.getInstance().getSprite( "grass03" ) );
			backgroundGrass.setScale( 4f, 4f );			
			backgroundGrass.setLayer( 0 );
		}
		
		switch( backgroundType ) {
			case NONE:
				break;
			case GRASS:
				// The offset traces a circle of radius 100 around (-100, -100), completing one
				// turn per 4π of Timer time.
				backgroundGrass.setPosition( ( (float)Math.sin( Timer.getTime() / 2f ) * 100f ) - 100f, ( (float)Math.cos( Timer.getTime() / 2f ) * 100f ) - 100f );
				Renderer.drawSprite( backgroundGrass );
				break;
				
		}
		
	}
	
	public static void next() {
		
		switch( backgroundType ) {
			case NONE:
				backgroundType = SpriteEditorBackgroundType.GRASS;
				break;
			case GRASS:
				backgroundType = SpriteEditorBackgroundType.NONE;
				break;
		}
		
	}

}
