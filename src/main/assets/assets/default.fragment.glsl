#ifdef GL_ES
precision mediump float;
#endif
uniform vec4 u_diffuseColor;
uniform float u_opacity;

void main() {
	gl_FragColor = vec4(u_diffuseColor.rgb, u_opacity);
}
